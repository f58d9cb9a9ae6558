package step12;

import app.di20.DiModule;

public class Step12Module extends DiModule {
}
