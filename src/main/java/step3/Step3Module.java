package step3;

import app.di17.DataModule;

public class Step3Module extends DataModule {
}
