package app.binding.keys;

import com.valviren.R;

/**
 * The certificate verify dialog's sample images of a certificate waiting to be verified (in no file), by family and
 * tier.
 */
public final class ImageSampleResources {
    public static final int image_sample_certifcate_core_tier_1_waiting = R.drawable.image_sample_certifcate_core_tier_1_waiting;
    public static final int image_sample_certifcate_core_tier_2_3_waiting = R.drawable.image_sample_certifcate_core_tier_2_3_waiting;
    public static final int image_sample_certifcate_speaking_tier_1_waiting = R.drawable.image_sample_certifcate_speaking_tier_1_waiting;
    public static final int image_sample_certifcate_speaking_tier_2_3_waiting = R.drawable.image_sample_certifcate_speaking_tier_2_3_waiting;

    private ImageSampleResources() {
    }
}
