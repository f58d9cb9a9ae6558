/*
 * Declares the scoped receipt component. It builds its objects from ReceiptModule and takes shared
 * objects from an ActivityComponent.
 */
package app.di5;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcFrameListener;

import dagger.Component;

@Component(
    dependencies = ActivityComponent.class,
    modules = ReceiptModule.class
)
@ScopeQ
public interface ReceiptComponent extends UcFrameListener {
}
