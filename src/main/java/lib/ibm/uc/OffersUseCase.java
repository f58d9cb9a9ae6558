package lib.ibm.uc;

/**
 * The use case codes 120 and 121 run (TopUpViewModel.submitRequest, PaymentViewModel.onDone). The first
 * commit has no flow, view or gateway for it, so a run has no steps and completes at once.
 */
public class OffersUseCase extends BaseUseCase<Void> {
}
