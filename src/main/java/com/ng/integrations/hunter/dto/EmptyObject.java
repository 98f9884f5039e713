/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.ng.integrations.hunter.dto;

public class EmptyObject {

}
