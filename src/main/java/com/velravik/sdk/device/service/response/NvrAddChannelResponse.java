/*
 * A command response that adds no fields to BaseCmdResponse.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class NvrAddChannelResponse extends BaseCmdResponse {
}
