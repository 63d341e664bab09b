/*
 * Multipurpose callback that implements several unrelated listener, reader and encoder interfaces
 * on one object. Each method casts the shared target to the type it needs, so only the methods
 * matching the target given at construction can be called; the others throw ClassCastException.
 * The constructors fix type and target: the ByteBuffer one makes a big-endian byte reader, and the
 * int-only one creates a LongObjectMap for type 15 and a StateStore for any other value. type also
 * selects which data binding k() reads. getUInt8, getUInt16, read and skip all advance the same
 * buffer position.
 */
package app.dispatch4;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzon;
import com.stripe.android.view.CardNumberEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

import app.accessibility.ViewCommand;
import app.ads.AdsParamsFetcher;
import app.ads.FetchLock;
import app.analytics3.AnalyticsCore;
import app.analytics3.AnalyticsLogger;
import app.analytics3.NetworkResponseListener;
import app.analytics3.UploadTask;
import app.attributes.AttributeContainer;
import app.attributes.AttributeDefaults;
import app.attributes.AttributeSource;
import app.barcode.BarcodeSource;
import app.binding6.BaseCertificateNamePickerBinding;
import app.binding6.CertificateNamePickerBinding;
import app.cardinput.AccountRangeResultListener;
import app.cards.AccountRange;
import app.cards.ExamParams;
import app.certificate3.CertificateViewModel;
import app.collection.LongObjectMap;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.core4.PathBuilder;
import app.dashboard.binding.BaseItemEditBinding;
import app.dashboard.binding.BaseProfileFormBinding;
import app.dashboard.binding.ItemEditBinding;
import app.dashboard.binding.ProfileFormBinding;
import app.encode.DataEncoder;
import app.encode.EncodeOptions;
import app.errors.ErrorCodes;
import app.events.PointerInputBatch;
import app.files.FileBatch;
import app.filewatch.FileEvent;
import app.filewatch.FileResultListener;
import app.filter.ObjectFilter;
import app.imageheader.ByteReader;
import app.imageheader.EndOfStreamException;
import app.inject.InstanceProvider;
import app.input.PointerEventResult;
import app.valsavel.binding.ComponentFormFieldBinding;
import app.talbefen.EmailComponentViewModel;
import app.module.ControllerModule;
import app.packages.PackageManagerLookup;
import app.packages.PackageManagerWrapper;
import app.pager.PagerAccessibilityProvider;
import app.pointer.PointerInfo;
import app.pointer.PointerInputData;
import app.pointer.PointerState;
import app.pool.MediaFileResolver;
import app.shared.BroadcastReceiverController;
import app.shared.TextBindingAdapter;
import app.state.StateStore;
import app.xmlconfig.XmlConfigParser;
import app.xmlconfig.XmlElementParser;
import developeroptions.CreateSittingLocalViewModel;
import developeroptions.DeveloperOptionsViewModel2;

public class ViewCallback implements AccountRangeResultListener, ObjectFilter, ViewCommand, BarcodeSource,
        NetworkResponseListener, androidx.databinding.h_2, FileResultListener, InstanceProvider, DataEncoder,
        XmlElementParser, ByteReader {
    /**
     * Chooses the branch in k() and the target made by the int-only constructor; the UploadTask
     * and ByteBuffer constructors set 8, 9 or 20 themselves.
     */
    public final int type;
    /**
     * Cast by each method to the type that method needs; its real type depends on the constructor
     * used.
     */
    public Object target;

    public ViewCallback(int type, boolean n) {
        this.type = type;
    }

    @Override
    public void onNetworkResult(String str, int code, IOException exception, byte[] body, Map headers) {
        ((UploadTask) this.target).onUploadResult(true, code, exception, body);
    }

    @Override
    public void onAccountRangesResult(List list) {
        CardNumberEditText editText = (CardNumberEditText) this.target;
        CardNumberEditText.e(editText);
        Iterable iterable = (Iterable) list;
        ArrayList list1 = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AccountRange range = (AccountRange) iterator.next();

            list1.add(range.brandInfo.getBrand());
        }
        List list2 = CollectionUtils.distinct(list1);
        ExamParams brand = (ExamParams) CollectionUtils.singleOrNull(list2);
        if (brand == null) {
            brand = ExamParams.Unknown;
        }

        editText.setCardBrand$payments_core_release(brand);

        if (editText.O) {
            ExamParams implicitBrand = (ExamParams) CollectionUtils.firstOrNull(list2);

            editText.setImplicitCardBrandForCbc$payments_core_release(implicitBrand == null ? ExamParams.Unknown : implicitBrand);
            editText.setPossibleCardBrands$payments_core_release(list2);
        }
    }

    @Override
    public Rect getBoundingBox() {
        Point[] points = ((zzon) this.target).zzo();
        if (points == null) {
            return null;
        } else {
            int minX = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;

            for (Point point : points) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }

            return new Rect(minX, minY, maxX, maxY);
        }
    }

    @Override
    public String getRawValue() {
        return ((zzon) this.target).zzm();
    }

    @Override
    public int getValueType() {
        return ((zzon) this.target).zzb();
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream is = (InputStream) data;
        MediaFileResolver byteArrayPool = (MediaFileResolver) this.target;
        byte[] buffer = (byte[]) byteArrayPool.get(byte[].class, 65536);
        OutputStream os = null;

        boolean result;
        try {
            try {
                os = new FileOutputStream(file);

                int len;
                // read returns -1 at end of stream; each pass writes only the len bytes actually
                // read.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }

                os.close();
                return true;
            } catch (IOException exception) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception);
                }

                result = false;
                return result;
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }

            // Runs on success and on failure, so the pooled buffer is always returned and must not
            // be used afterwards.
            byteArrayPool.put(buffer);
        }
    }

    @Override
    public int getUInt16() throws EndOfStreamException {
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public int getFormat() {
        return ((zzon) this.target).zza();
    }

    @Override
    public boolean perform(View view) {
        int location = ((ViewPager2) view).getCurrentItem() - 1;
        if (((PagerAccessibilityProvider) this.target).viewPager.t) {
            ((PagerAccessibilityProvider) this.target).viewPager.c(location, true);
            return true;
        } else {
            return true;
        }
    }

    @Override
    public short getUInt8() throws EndOfStreamException {
        ByteBuffer buffer = (ByteBuffer) this.target;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        } else {
            return (short) (buffer.get() & 255);
        }
    }

    @Override
    public void onFileResult(FileEvent event, File file, boolean wasSuccess) {
        FileBatch batch = (FileBatch) this.target;
        ((HashSet) batch.files).add(file);
        if (!wasSuccess) {
            ((AtomicBoolean) batch.allSucceeded).set(false);
        }

    }

    @Override
    public void k() {
        switch (this.type) {
            case 10:
                BaseCertificateNamePickerBinding b1 = (CertificateNamePickerBinding) this.target;
                String text = TextBindingAdapter.getText(b1.nameInput);
                CertificateViewModel certificateViewModel = b1.namePickerViewModel;
                if (certificateViewModel != null) {
                    LiveData liveData = certificateViewModel.certificateNameLiveData;
                    if (liveData != null) {
                        liveData.l(text);
                    }
                }

                break;
            case 21:
                BaseItemEditBinding b2 = (ItemEditBinding) this.target;
                boolean value = b2.checkBox.isChecked();
                DeveloperOptionsViewModel2 optionsViewModel = b2.viewModel;
                if (optionsViewModel != null) {
                    LiveData liveData = optionsViewModel.messages;
                    if (liveData != null) {
                        liveData.l(value);
                    }
                }

                break;
            case 22:
                BaseProfileFormBinding b3 = (ProfileFormBinding) this.target;

                String text2 = TextBindingAdapter.getText(b3.textField);

                CreateSittingLocalViewModel sittingViewModel = b3.viewModel;

                if (sittingViewModel != null) {
                    LiveData data = sittingViewModel.getTextLiveData();

                    if (data != null) {
                        data.l(text2);
                    }
                }

                break;
            default:
                ComponentFormFieldBinding b4 = (ComponentFormFieldBinding) this.target;
                String text0 = TextBindingAdapter.getText(b4.inputField);

                EmailComponentViewModel emailViewModel = (EmailComponentViewModel) b4.viewModel;

                if (emailViewModel != null) {
                    LiveData userInput = emailViewModel.userInput;

                    if (userInput != null) {
                        userInput.l(text0);
                    }
                }

                break;
        }
    }

    @Override
    public Point[] getCornerPoints() {
        return ((zzon) this.target).zzo();
    }

    @Override
    public int read(int bytesBehind, byte[] buffer) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int bytesToRead = Math.min(bytesBehind, byteBuffer.remaining());
        if (bytesToRead == 0) {
            return -1;
        } else {
            byteBuffer.get(buffer, 0, bytesToRead);
            return bytesToRead;
        }
    }

    /**
     * Succeeds only when the source's attribute map is empty, wrapping it with fresh defaults; any
     * non-empty map throws IllegalArgumentException.
     */
    public AttributeContainer build() {
        AttributeSource source = (AttributeSource) this.target;
        Map attributes = source.getAttributes();
        AttributeDefaults defaults = new AttributeDefaults();
        AttributeContainer container = new AttributeContainer();
        if (attributes.isEmpty()) {
            container.attributes = attributes;
            container.defaults = defaults;
            return container;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public StateStore getStore() {
        return (StateStore) this.target;
    }

    /**
     * Releases the GAID wait lock on the target's tracker and then marks the tracker with this
     * callback's name.
     */
    public void onAdsParamsFetchFinished() {
        AdsParamsFetcher gaidFetchWaiter = (AdsParamsFetcher) this.target;
        gaidFetchWaiter.tracker.release(FetchLock.GAID_FETCH_WAIT_LOCK);
        gaidFetchWaiter.tracker.mark("onAdsParamsFetchFinished");
    }

    /**
     * Pairs each pointer's current data with its previous state, which is kept in the target
     * LongObjectMap (type 15) under the pointer id. A pointer with no stored state uses its own
     * uptime and position as previous values and previousDown false. The previous screen position
     * is passed through view.y before use. After each pointer, its state is stored while it is
     * down and removed when it is up, so the next batch sees it as new.
     */
    public PointerEventResult processPointerEvent(PointerInputBatch batch, AndroidComposeView view) {
        ArrayList pointers = (ArrayList) batch.pointers;
        int size = pointers.size();
        LongObjectMap changes = new LongObjectMap(size);
        int count = pointers.size();
        for (int index = 0; index < count; ++index) {
            PointerInputData data = (PointerInputData) pointers.get(index);
            PointerState previous = (PointerState) ((LongObjectMap) this.target).get(data.id);
            boolean previousDown;
            long previousUptime;
            long previousPosition;
            if (previous == null) {
                previousDown = false;
                previousUptime = data.uptime;
                previousPosition = data.position;
            } else {
                previousPosition = view.y(previous.screenPosition);
                previousUptime = previous.uptime;
                previousDown = previous.down;
            }

            long key = data.id;
            long id = data.id;
            long uptime = data.uptime;
            long position = data.position;
            boolean down = data.down;
            float pressure = data.pressure;
            int pointerType = data.type;
            ArrayList historical = data.historical;
            long scrollDelta = data.scrollDelta;
            long originalPosition = data.originalPosition;
            PointerInfo info = new PointerInfo(id, uptime, position, down, pressure, previousUptime, previousPosition,
                    previousDown, pointerType, historical, scrollDelta, originalPosition);
            changes.put(key, info);
            boolean isDown = data.down;
            long stateKey = data.id;
            if (isDown) {
                long stateUptime = data.uptime;
                long screenPosition = data.screenPosition;
                PointerState state = new PointerState(stateUptime, screenPosition, isDown);
                ((LongObjectMap) this.target).put(stateKey, state);
            } else {
                ((LongObjectMap) this.target).remove(stateKey);
            }
        }

        return new PointerEventResult(changes, batch, 10);
    }

    /**
     * Looks up the package info of com.android.vending and compares its versionCode with a fixed
     * minimum. A missing package manager logs a message and returns false, and any exception is
     * logged and also gives false.
     */
    public boolean isInstallReferrerSupported() {
        AnalyticsCore core = (AnalyticsCore) this.target;

        int versionCode;
        try {
            PackageManagerWrapper packageManager = PackageManagerLookup.get(core.context);
            if (packageManager == null) {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkInitialized(logger);
                logger.errors.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }

            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception exception) {

            AnalyticsLogger logger = core.logger;

            AnalyticsCore.checkInitialized(logger);

            logger.errors.logException("Failed to retrieve Play Store version for Install Referrer", exception);
            return false;
        }

        return versionCode >= 80837300;
    }

    @Override
    public long skip(long count) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        int bytesSkipped = (int) Math.min((long) buffer.remaining(), count);
        ((Buffer) buffer).position(buffer.position() + bytesSkipped);
        return (long) bytesSkipped;
    }

    @Override
    public boolean test(Object value) {
        return ((Class) this.target).isInstance(value);
    }

    @Override
    public Object get() {
        BroadcastReceiverController broadcastReceiverController = BroadcastReceiverController.create(((ControllerModule) this.target).source);

        Objects.requireNonNull(broadcastReceiverController, "Cannot return null from a non-@Nullable @Provides method");

        return (Object) broadcastReceiverController;
    }

    public ViewCallback(Object target, int type) {
        this.type = type;
        this.target = target;

    }

    /**
     * Keeps the task itself as target with type 9; the module name is not stored.
     */
    public ViewCallback(UploadTask applicationComponent, String moduleName) {
        this.type = 9;
        this.target = applicationComponent;
    }

    /**
     * Type 8 keeps the task's delegate, not the task, as target.
     */
    public ViewCallback(UploadTask uploadTask) {
        this.type = 8;
        this.target = uploadTask.delegate;
    }

    @Override
    public void parse() throws IOException, XmlPullParserException {
        for (int index = 0; index < ((XmlConfigParser) this.target).parser.getAttributeCount(); ++index) {
            if ("defaultErrorCode".equals(((XmlConfigParser) this.target).parser.getAttributeName(index))) {
                String attributeValue = ((XmlConfigParser) this.target).parser.getAttributeValue(index);
                Integer errorCode = (Integer) ErrorCodes.byName.get(attributeValue);
                if (errorCode == null) {
                    String value = String.valueOf(attributeValue);
                    throw new IllegalArgumentException(value.concat(" is unknown error."));
                }

                ((XmlConfigParser) this.target).config.defaultErrorCode = errorCode;
            }
        }

        XmlConfigParser configParser = (XmlConfigParser) this.target;
        PathBuilder handler = new PathBuilder((XmlConfigParser) this.target, 18);
        configParser.parseChildren("split-install-error", handler);
    }

    /**
     * Type 15 gets an empty LongObjectMap for processPointerEvent; every other type gets a new
     * StateStore for getStore.
     */
    public ViewCallback(int type) {
        this.type = type;
        switch (this.type) {
            case 15:
                this.target = new LongObjectMap(null);
                return;
            default:
                this.target = new StateStore();
        }
    }

    public ViewCallback(ByteBuffer buffer) {
        this.type = 20;
        this.target = buffer;
        // Sets the order on the passed buffer itself, so other code holding the same buffer sees
        // big-endian order as well.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

}
