package com.landalix.panda.common.eventbus;

/**
 * WeChat Pay reported success.
 */
public class BusWXPay {
}
