package com.landalix.panda.common.eventbus;

/**
 * Points were exchanged into the balance.
 */
public class BusBalanceExchange {
}
