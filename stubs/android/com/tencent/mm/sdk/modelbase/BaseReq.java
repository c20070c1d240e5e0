package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request that WeChat sends to the app. The stand-in never makes one.
 */
public class BaseReq {
}
