/*
 * Declares the beneficiaries-scoped Dagger graph on top of ActivityComponent, using
 * BeneficiariesModule bindings, and takes its injection entry point from UcRecordListener.
 */
package app.beneficiaries;

import dagger.Component;

import app.core.ActivityComponent;
import core.BeneficiariesScope;
import app.inject.UcRecordListener;

@Component(dependencies = ActivityComponent.class, modules = BeneficiariesModule.class)
@BeneficiariesScope
public interface BeneficiariesComponent extends UcRecordListener {

}
