/*
 * Use-case-scoped Dagger component that joins ActivityComponent's bindings with BillModule and, as
 * a UcPayloadListener, receives objects to inject.
 */
package app.di.bill;

import app.core.ActivityComponent;
import app.core.UseCaseScope;
import app.inject.UcPayloadListener;
import dagger.Component;

@UseCaseScope
@Component(dependencies = {
        ActivityComponent.class
},
        modules = {
                BillModule.class}
)
public interface BillComponent extends UcPayloadListener {
}
