package intro;

import lib.ibm.uc.BaseUseCase;

/**
 * The use case code 15 runs (the login screen's requestVerification). The first commit has no flow, view or
 * gateway for it, so a run has no steps and completes at once.
 */
public class IntroUseCase extends BaseUseCase<Void> {
}
