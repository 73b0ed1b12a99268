package com.landalix.panda.common.eventbus;

/**
 * A mall order with a delivery address was paid.
 */
public class BusMallActual {
}
