/*
 * Adapter that builds the four onboarding pages as static views. Each position inflates a page
 * layout, fills its title, description and two images from that index's resources, and attaches it
 * to the container; destroyItem detaches it again. The inflated view is itself the key object,
 * which isViewFromObject checks by identity.
 */
package app.onboarding;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.R;

import pager.BasePagerAdapter;

public class OnboardingPagerAdapter extends BasePagerAdapter {
    public final Context context;


    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Positions 0 to 3, each handled by one case in instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the layout is added only once, by the explicit addView below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.item_onboarding_page, container, false);

        TextView titleText = layout.findViewById(R.id.title_text);
        TextView descriptionText = layout.findViewById(R.id.description_text);

        ImageView firstImage = layout.findViewById(R.id.first_image);
        ImageView secondImage = layout.findViewById(R.id.second_image);

        // Each case uses the same string and drawable resources that
        // OnboardingActivity.refreshPage writes for the same index; a position matching no case
        // yields an empty page.
        switch (position) {
            case 0: {
                titleText.setText(context.getString(R.string.onboarding_title_0));
                descriptionText.setText(context.getString(R.string.onboarding_description_0));
                firstImage.setImageResource(R.drawable.onboarding_first_image_0);
                secondImage.setImageResource(R.drawable.onboarding_second_image_0);
            }
            break;

            case 1: {
                titleText.setText(context.getString(R.string.onboarding_title_1));
                descriptionText.setText(context.getString(R.string.onboarding_description_1));
                firstImage.setImageResource(R.drawable.onboarding_first_image_1);
                secondImage.setImageResource(R.drawable.onboarding_second_image_1);
            }
            break;

            case 2: {
                titleText.setText(context.getString(R.string.onboarding_title_2));
                descriptionText.setText(context.getString(R.string.onboarding_description_2));
                firstImage.setImageResource(R.drawable.onboarding_first_image_2);
                secondImage.setImageResource(R.drawable.onboarding_second_image_2);
            }
            break;

            case 3: {
                titleText.setText(context.getString(R.string.onboarding_title_3));
                descriptionText.setText(context.getString(R.string.onboarding_description_3));
                firstImage.setImageResource(R.drawable.onboarding_first_image_3);
                secondImage.setImageResource(R.drawable.onboarding_second_image_3);
            }
            break;

        }

        // The pager expects the view added here and a returned key; returning the view itself
        // makes the identity check in isViewFromObject hold.
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts back to the view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
