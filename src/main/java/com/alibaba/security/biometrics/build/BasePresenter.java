/*
 * Empty abstract base with three type parameters that BiometricsPresenter extends; it declares no
 * members.
 */
package com.alibaba.security.biometrics.build;

public abstract class BasePresenter<M, V, P> {
}
