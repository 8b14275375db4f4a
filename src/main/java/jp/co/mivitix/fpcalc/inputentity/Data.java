/*
 * Empty abstract supertype that the pension data entities extend.
 */
package jp.co.mivitix.fpcalc.inputentity;

public abstract class Data {
}
