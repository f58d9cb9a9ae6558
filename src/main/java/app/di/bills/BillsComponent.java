/*
 * Declares a per-screen Dagger component that builds BillsModule on top of an ActivityComponent
 * and serves as a UcRecordListener.
 */
package app.di.bills;

import app.core.ActivityComponent;
import core.PerScreen;
import app.inject.UcRecordListener;

import dagger.Component;

@PerScreen
@Component(
        dependencies = {
                ActivityComponent.class,
        },
        modules = {
                BillsModule.class,
        }
)
public interface BillsComponent extends UcRecordListener
{}
