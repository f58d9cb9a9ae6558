package step63;

import app.di17.DataModule;

public class Step63Module extends DataModule {
}
