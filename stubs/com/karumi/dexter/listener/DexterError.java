// Stand-in for Dexter's error type; the synchronous check() stand-in never produces one.
package com.karumi.dexter.listener;

/**
 * No constants, unlike Dexter's REQUEST_ONGOING and UNEXPECTED_ERROR.
 */
public enum DexterError {
}
