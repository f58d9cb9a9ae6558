/*
 * Dagger factory that builds a new PasswordManager on every get call from the session the provider
 * returns, with create as the static entry point.
 */
package com.bridenix.manager;

import app.banking.StatusCode;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class PasswordManagerFactory implements Factory<PasswordManager> {
  public final Provider<ItemAdapter<StatusCode>> sessionProvider;

  public PasswordManagerFactory(
      Provider<ItemAdapter<StatusCode>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PasswordManager get() {
    return new PasswordManager(sessionProvider.get());
  }

  public static PasswordManagerFactory create(
      Provider<ItemAdapter<StatusCode>> sessionProvider) {
    return new PasswordManagerFactory(sessionProvider);
  }
}
