// Stand-in for Umeng update's answer about a new version: the name of the version published.
package com.umeng.update;

public class UpdateResponse {
    final String version;

    UpdateResponse(String version) {
        this.version = version;
    }
}
