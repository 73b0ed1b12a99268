package com.landalix.panda.common.eventbus;

/**
 * A mall order was placed.
 */
public class BusMallOrder {
}
