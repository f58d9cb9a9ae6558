/*
 * Resolves custom tag and variable providers by class name and runs them for the zzce base type.
 * Each lookup checks a per-kind cache held by AmountFormatter. On a miss, it calls
 * AmountFormatter.loadProvider with the expected interface and stores the result under that name,
 * so later calls with the same name reuse the stored entry.
 */
package analytics.bridge;

import com.google.android.gms.tagmanager.CustomTagProvider;
import com.google.android.gms.tagmanager.CustomVariableProvider;
import com.google.android.gms.tagmanager.zzce;

import java.util.Map;

public final class TagProviderBridge extends zzce {
    public TagProviderBridge() {
    }

    // Provider instances are created once per class name and cached
    @Override
    public final void zzb(String className, Map parameters) {
        // The lookup checks the map returned by getTagProviders, but a miss is stored directly
        // into AmountFormatter.tagProviders.
        CustomTagProvider customTagProvider;
        if (!AmountFormatter.getTagProviders().containsKey(className)) {
            customTagProvider = (CustomTagProvider) AmountFormatter.loadProvider(className, CustomTagProvider.class);
            AmountFormatter.tagProviders.put(className, customTagProvider);
        } else {
            customTagProvider = AmountFormatter.tagProviders.get(className);
        }
        // A null provider is skipped without error, whether it was just loaded or came from the
        // cache.
        if (customTagProvider != null) {
            customTagProvider.execute(parameters);
        }
    }

    @Override
    public final String zzc(String className, Map parameters) {
        // This follows the same check-then-load pattern as zzb, using the variable-provider cache.
        // It returns the provider's value, or null when the entry is null.
        CustomVariableProvider customVariableProvider;
        if (!AmountFormatter.getVariableProviders().containsKey(className)) {
            customVariableProvider = (CustomVariableProvider) AmountFormatter.loadProvider(className, CustomVariableProvider.class);
            AmountFormatter.variableProviders.put(className, customVariableProvider);
        } else {
            customVariableProvider = AmountFormatter.variableProviders.get(className);
        }
        if (customVariableProvider != null) {
            return customVariableProvider.getValue(parameters);
        }
        return null;
    }
}
