package com.landalix.panda.mine.model;

/**
 * One entry of an oil plan's end or ready list. Nothing in the app reads its fields, so none are
 * kept.
 */
public class OilPlanData {
}
