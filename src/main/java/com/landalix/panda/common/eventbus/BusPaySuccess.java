package com.landalix.panda.common.eventbus;

/**
 * A payment went through.
 */
public class BusPaySuccess {
}
