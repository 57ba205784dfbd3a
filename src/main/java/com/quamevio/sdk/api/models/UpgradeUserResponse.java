package com.quamevio.sdk.api.models;

/**
 * Answer to upgrade_user_external: the same code and error as any other call.
 */
public class UpgradeUserResponse extends RMRResponse {
}
