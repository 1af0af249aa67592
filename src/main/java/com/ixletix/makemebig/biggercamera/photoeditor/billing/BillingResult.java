/*
 * Immutable pair of a response code and a message that every BillingHelper listener receives; only
 * RESPONSE_OK counts as success, so every other code, negative ones included, is a failure.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.billing;

/**
 * The outcome of a billing call: a response code, 0 for success, and a message.
 */
public class BillingResult {
    final int response;
    final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
