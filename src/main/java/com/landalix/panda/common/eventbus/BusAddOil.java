package com.landalix.panda.common.eventbus;

/**
 * An oil card was added.
 */
public class BusAddOil {
}
