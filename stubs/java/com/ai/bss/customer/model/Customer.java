// Stand-in for the suite's customer service, another server that can't be had here.
package com.ai.bss.customer.model;

/**
 * A customer the stand-in knows; the card import only asks whether one is found.
 */
public class Customer {
}
