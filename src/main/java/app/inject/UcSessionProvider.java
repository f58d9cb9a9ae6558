/*
 * Two-way hook: it returns a CardLinkView and accepts a CardLinkUseCase session.
 */
package app.inject;

import lib.ibm.uc.CardLinkUseCase;

public interface UcSessionProvider {
    CardLinkUseCase.CardLinkView getSession();

    void setSession(CardLinkUseCase session);
}
