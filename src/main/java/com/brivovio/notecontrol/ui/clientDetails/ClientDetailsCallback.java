/*
 * Interface that declares no methods, so implementing it adds no behavior.
 */
package com.brivovio.notecontrol.ui.clientDetails;

public interface ClientDetailsCallback {

}
