package step2;

import app.di17.DataModule;

public class Step2Module extends DataModule {
}
