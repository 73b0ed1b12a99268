/*
 * Empty class visible only inside its package; it declares no fields or methods.
 */
package com.landalix.panda.mine.model;

class IntegralModel {
}
