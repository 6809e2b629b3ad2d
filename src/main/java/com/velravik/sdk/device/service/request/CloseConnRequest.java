/*
 * Declares no fields or methods; only its type sets it apart from BaseCmdRequest.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CloseConnRequest extends BaseCmdRequest {
}
