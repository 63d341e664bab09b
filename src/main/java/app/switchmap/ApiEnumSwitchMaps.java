/*
 * Builds, once during class initialization, eight int tables that turn an enum constant's ordinal
 * into a small case number for switch statements elsewhere. Each table has one slot per constant
 * of its enum, numbered from 1 in the order the static block lists the constants, so a domain enum
 * and its DTO counterpart can give the same name different numbers. Slots never assigned keep the
 * array default 0, and since all the work runs in the static initializer, every table is complete
 * before any field can be read.
 */
package app.switchmap;

import com.valviren.mpp.data.dtos.certificate.CertificateStatusDto;
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO;
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO;
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto;
import com.valviren.mpp.domain.core.models.CertificateStatus;
import com.valviren.mpp.domain.payment.models.PaymentMethodType;
import com.valviren.mpp.domain.payment.models.PaymentServiceType;
import com.valviren.mpp.domain.profiling.models.Motivation;

/** Ordinal lookup tables used by switch statements over domain and DTO enums. */
public abstract class ApiEnumSwitchMaps {
    /**
     * Indexed by CertificateStatus.ordinal(); the first read of any field here runs the static
     * block, so the table is already filled when seen.
     */
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$core$models$CertificateStatus;
    public static final int[] $SwitchMap$com$englishscore$mpp$data$dtos$certificate$CertificateStatusDto;
    public static final int[] $SwitchMap$com$englishscore$mpp$data$dtos$profiling$MotivationTypeDto;
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$profiling$models$Motivation;
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$payment$models$PaymentMethodType;
    /**
     * Public and final, yet the array contents can still be written by any code holding the
     * reference.
     */
    public static final int[] $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentMethodTypeDTO;
    public static final int[] $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentServiceTypeDTO;
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$payment$models$PaymentServiceType;

    static {
        // Sized by values().length, so every ordinal from 0 to count minus 1 is a valid index, and
        // a constant that is not listed below reads 0.
        int[] certificateStatuses = new int[CertificateStatus.values().length];
        // Each store sits in its own try, so a NoSuchFieldError, raised when a named constant is
        // absent from the enum at run time, skips only that slot and the rest still fill.
        try {
            // Numbers come from the listing order, not from ordinals: whatever ordinal AVAILABLE
            // has, its slot becomes 1.
            certificateStatuses[CertificateStatus.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatuses[CertificateStatus.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatuses[CertificateStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatuses[CertificateStatus.INVALIDATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every store, since a static final field is set exactly once.
        $SwitchMap$com$englishscore$mpp$domain$core$models$CertificateStatus = certificateStatuses;
        // Same names as the domain table but in another order: PENDING gets 2 here and 3 there,
        // and UNKNOWN gets 3 here and 2 there.
        int[] certificateStatusDtos = new int[CertificateStatusDto.values().length];
        try {
            certificateStatusDtos[CertificateStatusDto.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatusDtos[CertificateStatusDto.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatusDtos[CertificateStatusDto.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            certificateStatusDtos[CertificateStatusDto.INVALIDATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$data$dtos$certificate$CertificateStatusDto = certificateStatusDtos;
        // Numbers 1 to 6 follow the listed order, with IELTS_VISA at 3 before IELTS_STUDY at 4.
        int[] motivationDtos = new int[MotivationTypeDto.values().length];
        try {
            motivationDtos[MotivationTypeDto.JOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            motivationDtos[MotivationTypeDto.STUDENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            motivationDtos[MotivationTypeDto.IELTS_VISA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            motivationDtos[MotivationTypeDto.IELTS_STUDY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            motivationDtos[MotivationTypeDto.TEACHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            motivationDtos[MotivationTypeDto.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$data$dtos$profiling$MotivationTypeDto = motivationDtos;
        // Compared with the DTO table the IELTS pair is swapped: IELTS_STUDY is 3 and IELTS_VISA
        // is 4, so the two tables cannot be swapped for each other.
        int[] motivations = new int[Motivation.values().length];
        try {
            motivations[Motivation.JOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            motivations[Motivation.STUDENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            motivations[Motivation.IELTS_STUDY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            motivations[Motivation.IELTS_VISA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            motivations[Motivation.TEACHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            motivations[Motivation.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$domain$profiling$models$Motivation = motivations;
        // Eleven listed constants get 1 to 11, with CARD_VM taking 1 and UNKNOWN 11; any other
        // constant of the enum keeps 0.
        int[] paymentMethods = new int[PaymentMethodType.values().length];
        try {
            paymentMethods[PaymentMethodType.CARD_VM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.PAYTM_WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.PAYTM_BHIMUPI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.PAYTM_NB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.GOOGLE_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.GOPAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.DOKUWALLET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.DANAWALLET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.OVOID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.TORDARIA_TEST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethods[PaymentMethodType.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Any failure other than NoSuchFieldError in this block would end class initialization
        // with an error, and none of the later tables would be built.
        $SwitchMap$com$englishscore$mpp$domain$payment$models$PaymentMethodType = paymentMethods;
        // Also 1 to 11, but the names differ from the domain table: GOOGLE_PAY is 1 instead of 5,
        // Stripe_VMC takes slot number 5, and two entries use mixed-case names.
        int[] paymentMethodDtos = new int[PaymentMethodTypeDTO.values().length];
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.GOOGLE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.PAYTM_WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.PayTM_BHIMUPI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.PayTM_NB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.Stripe_VMC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.GOPAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.DOKUWALLET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.DANAWALLET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.OVOID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.TORDARIA_TEST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodDtos[PaymentMethodTypeDTO.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentMethodTypeDTO = paymentMethodDtos;
        // Five entries run from PAYMENT_WALL at 1 to UNKNOWN at 5; for example, STRIPE_V2 is 2 and
        // VOUCHER is 4.
        int[] paymentServiceDtos = new int[PaymentServiceTypeDTO.values().length];
        try {
            paymentServiceDtos[PaymentServiceTypeDTO.PAYMENT_WALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServiceDtos[PaymentServiceTypeDTO.STRIPE_V2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServiceDtos[PaymentServiceTypeDTO.PAYTM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServiceDtos[PaymentServiceTypeDTO.VOUCHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServiceDtos[PaymentServiceTypeDTO.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // A constant that is missing at run time leaves its slot 0, while the other values from 1
        // to 5 stay as listed.
        $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentServiceTypeDTO = paymentServiceDtos;
        // The order differs from the DTO table: VOUCHER is 1 here but 4 there, and STRIPE stands
        // where the DTO has STRIPE_V2.
        int[] paymentServices = new int[PaymentServiceType.values().length];
        try {
            paymentServices[PaymentServiceType.VOUCHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServices[PaymentServiceType.STRIPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServices[PaymentServiceType.PAYTM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServices[PaymentServiceType.PAYMENT_WALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            paymentServices[PaymentServiceType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // After this last assignment all eight fields hold finished tables, and class
        // initialization ends.
        $SwitchMap$com$englishscore$mpp$domain$payment$models$PaymentServiceType = paymentServices;
    }
}
