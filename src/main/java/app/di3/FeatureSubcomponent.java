/*
 * Activity-scoped subcomponent that declares member-injection methods for ZalsaVioViewModel and
 * SoltaVelViewModel.
 */
package app.di3;

import app.core.ActivityScoped;

import dagger.Subcomponent;

import soltavel.SoltaVelViewModel;

import z1.ZalsaVioViewModel;

@ActivityScoped
@Subcomponent
public interface FeatureSubcomponent {

    void injectScreen(ZalsaVioViewModel view);
    void injectDialog(SoltaVelViewModel view);

}
