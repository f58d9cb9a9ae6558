/*
 * Empty abstract base type with no fields or methods declared.
 */
package com.appdynamics.eumagent.runtime.private_;

public abstract class AbstractEvent {}
