/*
 * Interface that declares no methods, so implementing it adds no behavior.
 */
package com.brivovio.notecontrol.ui.clients;

public interface ClientsCallback {
}
