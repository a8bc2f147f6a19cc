// Stand-in for Umeng update's answer about a new version; there is never one here.
package com.umeng.update;

public class UpdateResponse {
}
