/*
 * Declares the FlowScope component for the transfer flow, which depends on ActivityComponent and
 * installs TransferModule. Its injection method comes from UcOptionListener.
 */
package app.transfer.di2;

import app.core.ActivityComponent;
import app.core.FlowScope;

import dagger.Component;

import app.inject.UcOptionListener;

@Component(dependencies = {ActivityComponent.class}, modules = {TransferModule.class})
@FlowScope
public interface TransferComponent extends UcOptionListener {
}
