/*
 * Dagger component that joins BillModule with an ActivityComponent dependency under
 * ComponentScope; its entry points come from UcEntryListener.
 */
package app.di19;

import app.core.ActivityComponent;
import app.core.ComponentScope;
import app.inject.UcEntryListener;

import dagger.Component;

@ComponentScope
@Component(dependencies = ActivityComponent.class, modules = BillModule.class)
public interface BillComponent extends UcEntryListener {

}
