/*
 * Adds nothing to RepositoryModule; CardLinkComponent's builder passes it as taskModule.
 */
package cardlink;

import app.di17.RepositoryModule;

public class CardLinkModule extends RepositoryModule {
}
