/*
 * Models five kinds of tutorial as final subclasses of one abstract serializable base that holds a
 * single string, templateId, and defines how that string is written and read with
 * kotlinx.serialization. Each subclass fixes its own templateId when built with its no-arg
 * constructor and carries a singleton $serializer that treats the object as a one-element
 * structure whose element 0 is "templateId". Writing always goes through the base write$Self, so
 * the string is the only thing stored for any subclass. Reading collects a bitmask of the elements
 * found and passes it through the subclass's marker constructor to the base constructor, which
 * throws MissingFieldException when the string was absent. The base Companion builds a
 * SealedClassSerializer that pairs each subclass with its $serializer, so a TutorialType can be
 * written and read without knowing the concrete kind in advance.
 */
package com.valviren.mpp.domain.languagetest.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Abstract base whose whole serialized state is templateId; a subclass's identity on the wire
 * comes from its serial name plus that one string.
 */
@Serializable
public abstract class TutorialType extends BaseEntity {
    /**
     * Template id strings. The subclass no-arg constructors pass their own string literals that
     * equal these values rather than referring to the constants, so editing a constant here does
     * not change what any subclass stores.
     */
    public static final java.lang.String GAPFILL_TUTORIAL_TID = "GAPFILLTUTORIAL_TID";
    public static final java.lang.String LISTENING_TUTORIAL_TID = "LISTENING_TUTORIAL_TID";
    public static final java.lang.String DRAGGABLE_TUTORIAL_TID = "DRAGGABLE_TUTORIAL_TID";
    public static final java.lang.String READING_TUTORIAL_TID = "READING_TUTORIAL_TID";
    public static final java.lang.String GAPFILL_TITLE_TUTORIAL_TID = "GAPFILL_TITLE_TUTORIAL_TID";
    /**
     * Set once by either constructor and never reassigned; it is element 0 in the descriptor of
     * every subclass serializer.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String templateId;
    /**
     * Static holder whose serializer() returns the polymorphic serializer for the whole family.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.valviren.mpp.domain.languagetest.models.TutorialType.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.Companion(null);
    
    /**
     * Adds no fields of its own; the base templateId is all that is written or read for this kind.
     */
    @Serializable
    public static final class DragAndDropTutorial extends com.valviren.mpp.domain.languagetest.models.TutorialType {
        @org.jetbrains.annotations.NotNull()
        public static final com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.Companion(null);
        
        /**
         * Goes through the base marker constructor because the one-argument base constructor is
         * private; the null marker only selects that overload.
         */
        public DragAndDropTutorial() {
            super("DRAGGABLE_TUTORIAL_TID", null);
        }
        
        /**
         * Used only by $serializer.deserialize; seen1 and the decoded string are forwarded
         * untouched and the base constructor does the presence check, so this constructor never
         * throws by itself.
         */
        public DragAndDropTutorial(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
            super(seen1, templateId, null);
        }
        
        /**
         * With no fields of its own, writing this kind is exactly writing the base element 0, so
         * this simply forwards to TutorialType.write$Self with the same encoder and descriptor.
         */
        public static final void write$Self(@org.jetbrains.annotations.NotNull()
        com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial self, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            com.valviren.mpp.domain.languagetest.models.TutorialType.write$Self(self, output, serialDesc);
        }
        
        /**
         * Stateless serializer reached through INSTANCE and Companion.serializer(); the sealed
         * serializer in TutorialType.Companion also holds this same INSTANCE.
         */
        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial> {
            @org.jetbrains.annotations.NotNull()
            public static final com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.$serializer INSTANCE = new com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.$serializer();
            /**
             * Built once in the static block and shared by serialize, deserialize and
             * getDescriptor, so every call sees the same element layout.
             */
            private static final SerialDescriptor $$serialDesc;
            
            static {
                // The serial name is what polymorphic encoding records to tell subclasses apart,
                // so changing this string stops already stored data of this kind from being
                // matched when read back.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial",
                        INSTANCE, 1);
                // The false flag marks templateId as not optional, which is why the decoder treats
                // a missing value as an error rather than using the no-arg default.
                descriptor.addElement("templateId", false);
                $$serialDesc = descriptor;
            }
            
            private $serializer() {
                super();
            }
            
            /**
             * Opens a structure, writes its elements, then closes it; endStructure must follow
             * write$Self so the format can finish the object, for example closing a JSON brace.
             */
            @java.lang.Override()
            public void serialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
            com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial value) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.write$Self(value, composite, descriptor);
                composite.endStructure(descriptor);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial deserialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Decoder decoder) {
                // Supports both decoding modes a CompositeDecoder can ask for and ends up with a
                // string plus a bitmask of which elements arrived.
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                java.lang.String templateId;
                int seen;
                // Index-driven mode: the format reports element indices one at a time in any order
                // until it signals the end, so the string and mask start empty and are filled as
                // indices come in.
                if (!composite.decodeSequentially()) {
                    templateId = null;
                    seen = 0;
                    while (true) {
                        // The value -1 is CompositeDecoder.DECODE_DONE, meaning no more elements
                        // remain in this structure.
                        int decodeElementIndex = composite.decodeElementIndex(descriptor);
                        if (decodeElementIndex == -1) {
                            break;
                        }
                        // Only index 0 exists in this descriptor, so any other index the format
                        // reports ends decoding with UnknownFieldException carrying that index.
                        if (decodeElementIndex != 0) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // If the format reports index 0 twice, the later string replaces the
                        // earlier one and the mask stays at 1, so duplicates are accepted with
                        // last value winning.
                        templateId = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    // Sequential mode: the format promises every element in declaration order, so
                    // element 0 is read directly with no index loop.
                    templateId = composite.decodeStringElement(descriptor, 0);
                    // All bits set means every element counts as present; for example
                    // Integer.MAX_VALUE & 1 equals 1, so the base presence check passes.
                    seen = Integer.MAX_VALUE;
                }
                // Closes the structure before the object is built, so a format error at the end
                // surfaces before any instance exists.
                composite.endStructure(descriptor);
                // Worked case: an input with no templateId leaves seen at 0 and templateId null,
                // and the base constructor then throws MissingFieldException("templateId") instead
                // of returning an object.
                return new com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial(seen, templateId, null);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public SerialDescriptor getDescriptor() {
                // Returns the shared descriptor built in the static block; its serial name and
                // element list must agree with what serialize and deserialize do.
                return $$serialDesc;
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
                // No type parameters exist here, so the library default is returned.
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] childSerializers() {
                // One serializer per descriptor element in index order; StringSerializer matches
                // element 0 being read with decodeStringElement and written with
                // encodeStringElement.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }
        
        /**
         * Holder for this kind's serializer(); it keeps no state and each call returns the same
         * singleton.
         */
        public static final class Companion {
            
            private Companion() {
                super();
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial> serializer() {
                // Hands out the shared singleton rather than building a new serializer per call.
                return com.valviren.mpp.domain.languagetest.models.TutorialType.DragAndDropTutorial.$serializer.INSTANCE;
            }
        }
    }
    
    /**
     * Same single-string layout as DragAndDropTutorial; only its fixed template id and serial name
     * differ.
     */
    @Serializable
    public static final class GapFillTitleTutorial extends com.valviren.mpp.domain.languagetest.models.TutorialType {
        @org.jetbrains.annotations.NotNull()
        public static final com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.Companion(null);
        
        public GapFillTitleTutorial() {
            // The literal equals GAPFILL_TITLE_TUTORIAL_TID but is written out here, so this stays
            // unchanged if that constant is edited.
            super("GAPFILL_TITLE_TUTORIAL_TID", null);
        }
        
        /**
         * Receives the mask from its $serializer; the base constructor rejects the call when bit 0
         * is clear.
         */
        public GapFillTitleTutorial(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
            super(seen1, templateId, null);
        }
        
        /**
         * Forwards to the base writer because this subclass has nothing beyond templateId to
         * write.
         */
        public static final void write$Self(@org.jetbrains.annotations.NotNull()
        com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial self, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            com.valviren.mpp.domain.languagetest.models.TutorialType.write$Self(self, output, serialDesc);
        }
        
        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial> {
            @org.jetbrains.annotations.NotNull()
            public static final com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.$serializer INSTANCE = new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.$serializer();
            /**
             * Shared descriptor for this kind, assigned once in the static block below.
             */
            private static final SerialDescriptor $$serialDesc;
            
            static {
                // Serial name used to recognise this kind in polymorphic data; it must stay unique
                // among the five subclasses.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial",
                        INSTANCE, 1);
                // Required element, so reading an object of this kind without templateId fails in
                // the base constructor.
                descriptor.addElement("templateId", false);
                $$serialDesc = descriptor;
            }
            
            private $serializer() {
                super();
            }
            
            @java.lang.Override()
            public void serialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
            com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial value) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                // Writes element 0 through the base method between begin and end of one structure.
                com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.write$Self(value, composite, descriptor);
                composite.endStructure(descriptor);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial deserialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                java.lang.String templateId;
                int seen;
                // Same two-mode reading as DragAndDropTutorial: loop over reported indices unless
                // the format decodes sequentially.
                if (!composite.decodeSequentially()) {
                    templateId = null;
                    seen = 0;
                    while (true) {
                        int decodeElementIndex = composite.decodeElementIndex(descriptor);
                        if (decodeElementIndex == -1) {
                            break;
                        }
                        // Any index except 0 is rejected, because the descriptor declares one
                        // element only.
                        if (decodeElementIndex != 0) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        templateId = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    templateId = composite.decodeStringElement(descriptor, 0);
                    // All bits set in sequential mode, so the presence check in the base
                    // constructor passes.
                    seen = Integer.MAX_VALUE;
                }
                composite.endStructure(descriptor);
                // The decoded string, not the no-arg default, becomes templateId, so a read object
                // holds whatever the input carried.
                return new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial(seen, templateId, null);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] childSerializers() {
                // Element 0 is a string, matching the reads and writes above.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }
        
        public static final class Companion {
            
            private Companion() {
                super();
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial> serializer() {
                // Returns this kind's singleton serializer.
                return com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTitleTutorial.$serializer.INSTANCE;
            }
        }
    }
    
    /**
     * Gap-fill kind; stores only the inherited templateId.
     */
    @Serializable
    public static final class GapFillTutorial extends com.valviren.mpp.domain.languagetest.models.TutorialType {
        @org.jetbrains.annotations.NotNull()
        public static final com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.Companion(null);
        
        public GapFillTutorial() {
            // The literal equals GAPFILL_TUTORIAL_TID, the value this kind holds when built in
            // code.
            super("GAPFILLTUTORIAL_TID", null);
        }
        
        /**
         * Deserialization entry point; validation of seen1 happens in the base constructor.
         */
        public GapFillTutorial(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
            super(seen1, templateId, null);
        }
        
        /**
         * No extra fields, so writing is the base element 0 only.
         */
        public static final void write$Self(@org.jetbrains.annotations.NotNull()
        com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial self, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            com.valviren.mpp.domain.languagetest.models.TutorialType.write$Self(self, output, serialDesc);
        }
        
        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial> {
            @org.jetbrains.annotations.NotNull()
            public static final com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.$serializer INSTANCE = new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.$serializer();
            /**
             * Descriptor shared by all calls on this serializer.
             */
            private static final SerialDescriptor $$serialDesc;
            
            static {
                // Serial name for this kind in polymorphic data.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial",
                        INSTANCE, 1);
                // Declares templateId as element 0 and as required.
                descriptor.addElement("templateId", false);
                $$serialDesc = descriptor;
            }
            
            private $serializer() {
                super();
            }
            
            @java.lang.Override()
            public void serialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
            com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial value) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                // Structure opened, base field written, structure closed, in that order.
                com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.write$Self(value, composite, descriptor);
                composite.endStructure(descriptor);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial deserialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                java.lang.String templateId;
                int seen;
                // Index-driven mode; the loop ends when the format returns DECODE_DONE.
                if (!composite.decodeSequentially()) {
                    templateId = null;
                    seen = 0;
                    while (true) {
                        int decodeElementIndex = composite.decodeElementIndex(descriptor);
                        if (decodeElementIndex == -1) {
                            break;
                        }
                        if (decodeElementIndex != 0) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // A repeated index 0 overwrites the earlier string.
                        templateId = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    templateId = composite.decodeStringElement(descriptor, 0);
                    // Sequential mode marks every bit as seen.
                    seen = Integer.MAX_VALUE;
                }
                composite.endStructure(descriptor);
                // A missing templateId in index-driven mode reaches the base constructor with mask
                // 0 and throws there.
                return new com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial(seen, templateId, null);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] childSerializers() {
                // One string serializer for the one element.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }
        
        public static final class Companion {
            
            private Companion() {
                super();
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial> serializer() {
                // Singleton serializer for this kind.
                return com.valviren.mpp.domain.languagetest.models.TutorialType.GapFillTutorial.$serializer.INSTANCE;
            }
        }
    }
    
    /**
     * Listening kind; like the others, only templateId is stored.
     */
    @Serializable
    public static final class ListeningTutorial extends com.valviren.mpp.domain.languagetest.models.TutorialType {
        @org.jetbrains.annotations.NotNull()
        public static final com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.Companion(null);
        
        public ListeningTutorial() {
            // The literal equals LISTENING_TUTORIAL_TID.
            super("LISTENING_TUTORIAL_TID", null);
        }
        
        /**
         * Mask and decoded string go straight to the base constructor.
         */
        public ListeningTutorial(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
            super(seen1, templateId, null);
        }
        
        public static final void write$Self(@org.jetbrains.annotations.NotNull()
        com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial self, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            // Delegates the write of element 0 to the base.
            com.valviren.mpp.domain.languagetest.models.TutorialType.write$Self(self, output, serialDesc);
        }
        
        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial> {
            @org.jetbrains.annotations.NotNull()
            public static final com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.$serializer INSTANCE = new com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.$serializer();
            private static final SerialDescriptor $$serialDesc;
            
            static {
                // Serial name that identifies this kind when read polymorphically.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial",
                        INSTANCE, 1);
                // Required templateId at index 0.
                descriptor.addElement("templateId", false);
                $$serialDesc = descriptor;
            }
            
            private $serializer() {
                super();
            }
            
            @java.lang.Override()
            public void serialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
            com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial value) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                // Base write wrapped in one structure.
                com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.write$Self(value, composite, descriptor);
                composite.endStructure(descriptor);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial deserialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                java.lang.String templateId;
                int seen;
                // Same mode choice as the other subclasses' deserialize.
                if (!composite.decodeSequentially()) {
                    templateId = null;
                    seen = 0;
                    while (true) {
                        int decodeElementIndex = composite.decodeElementIndex(descriptor);
                        if (decodeElementIndex == -1) {
                            break;
                        }
                        if (decodeElementIndex != 0) {
                            // Unknown indices end decoding with an exception.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        templateId = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    templateId = composite.decodeStringElement(descriptor, 0);
                    // Every bit set, since sequential decoding reads every element.
                    seen = Integer.MAX_VALUE;
                }
                composite.endStructure(descriptor);
                // Built from decoded values, so the result can carry a template id other than this
                // kind's default.
                return new com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial(seen, templateId, null);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] childSerializers() {
                // Serializer for element 0.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }
        
        public static final class Companion {
            
            private Companion() {
                super();
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial> serializer() {
                // Singleton serializer for this kind.
                return com.valviren.mpp.domain.languagetest.models.TutorialType.ListeningTutorial.$serializer.INSTANCE;
            }
        }
    }
    
    /**
     * Reading kind; stores only templateId.
     */
    @Serializable
    public static final class ReadingTutorial extends com.valviren.mpp.domain.languagetest.models.TutorialType {
        @org.jetbrains.annotations.NotNull()
        public static final com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.Companion Companion = new com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.Companion(null);
        
        public ReadingTutorial() {
            // The literal equals READING_TUTORIAL_TID.
            super("READING_TUTORIAL_TID", null);
        }
        
        /**
         * Called only from this kind's deserialize, with the collected mask.
         */
        public ReadingTutorial(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
            super(seen1, templateId, null);
        }
        
        public static final void write$Self(@org.jetbrains.annotations.NotNull()
        com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial self, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
        kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
            // Nothing to add beyond the base element, so this forwards.
            com.valviren.mpp.domain.languagetest.models.TutorialType.write$Self(self, output, serialDesc);
        }
        
        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial> {
            @org.jetbrains.annotations.NotNull()
            public static final com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.$serializer INSTANCE = new com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.$serializer();
            private static final SerialDescriptor $$serialDesc;
            
            static {
                // Serial name for this kind in polymorphic data.
                PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial",
                        INSTANCE, 1);
                // Required element 0, named templateId.
                descriptor.addElement("templateId", false);
                $$serialDesc = descriptor;
            }
            
            private $serializer() {
                super();
            }
            
            @java.lang.Override()
            public void serialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
            com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial value) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                // Writes the single element inside begin and end.
                com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.write$Self(value, composite, descriptor);
                composite.endStructure(descriptor);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial deserialize(@org.jetbrains.annotations.NotNull()
            kotlinx.serialization.encoding.Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                java.lang.String templateId;
                int seen;
                // Index-driven decoding unless the format asks for sequential reading.
                if (!composite.decodeSequentially()) {
                    templateId = null;
                    seen = 0;
                    while (true) {
                        int decodeElementIndex = composite.decodeElementIndex(descriptor);
                        if (decodeElementIndex == -1) {
                            break;
                        }
                        if (decodeElementIndex != 0) {
                            // Only index 0 is valid in this descriptor.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        templateId = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    templateId = composite.decodeStringElement(descriptor, 0);
                    // Sequential mode counts every element as present.
                    seen = Integer.MAX_VALUE;
                }
                composite.endStructure(descriptor);
                // A missing element leads to MissingFieldException in the base constructor rather
                // than a default value.
                return new com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial(seen, templateId, null);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
            
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public kotlinx.serialization.KSerializer<?>[] childSerializers() {
                // Matches element 0's string type.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }
        
        public static final class Companion {
            
            private Companion() {
                super();
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial> serializer() {
                // Singleton serializer for this kind.
                return com.valviren.mpp.domain.languagetest.models.TutorialType.ReadingTutorial.$serializer.INSTANCE;
            }
        }
    }
    
    // Bit 0 of seen1 marks templateId as present in the decoded input.
    public TutorialType(int seen1, java.lang.String templateId, SerializationConstructorMarker marker) {
        // The check runs before the field is set, so no half-built object escapes when templateId
        // is absent; only bit 0 is examined because templateId is the only element.
        if ((seen1 & 1) == 0) {
            throw new MissingFieldException("templateId");
        }
        // When bit 0 is set the string came from decodeStringElement, so the stored value is the
        // one read from input.
        this.templateId = templateId;
    }
    
    /**
     * Private, so subclasses reach it through the marker overload below.
     */
    private TutorialType(java.lang.String templateId) {
        super();
        this.templateId = templateId;
    }
    
    /**
     * Public route the no-arg subclass constructors use; every call shown passes null as the
     * marker.
     */
    public TutorialType(java.lang.String templateId, DefaultConstructorMarker marker) {
        this(templateId);
    }
    
    /**
     * Returns the string set at construction, either a subclass default or a decoded value.
     */
    public final java.lang.String getTemplateId() {
        return templateId;
    }
    
    /**
     * The one place that writes TutorialType state; every subclass write$Self ends here, so any
     * field added to the base must be written here and declared in each subclass descriptor at a
     * matching index.
     */
    public static final void write$Self(@org.jetbrains.annotations.NotNull()
    com.valviren.mpp.domain.languagetest.models.TutorialType self, @org.jetbrains.annotations.NotNull()
    kotlinx.serialization.encoding.CompositeEncoder output, @org.jetbrains.annotations.NotNull()
    kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // Element 0 is written as a string, which the subclass decoders read back with
        // decodeStringElement at the same index.
        output.encodeStringElement(serialDesc, 0, self.templateId);
    }
    
    /**
     * Static holder for the polymorphic serializer of the whole family.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        @org.jetbrains.annotations.NotNull()
        public final kotlinx.serialization.KSerializer<com.valviren.mpp.domain.languagetest.models.TutorialType> serializer() {
            // A new SealedClassSerializer is built on every call. The class array and serializer
            // array are matched by position, in this order: GapFill, Listening, DragAndDrop,
            // Reading, GapFillTitle; adding or reordering a subclass must change both arrays the
            // same way, or a kind would be read with the wrong serializer or not recognised at
            // all.
            return new SealedClassSerializer<>("com.valviren.mpp.domain.languagetest.models.TutorialType",
                    Reflection.getOrCreateKotlinClass(com.valviren.mpp.domain.languagetest.models.TutorialType.class),
                    new KClass[]{Reflection.getOrCreateKotlinClass(GapFillTutorial.class), Reflection.getOrCreateKotlinClass(ListeningTutorial.class),
                    Reflection.getOrCreateKotlinClass(DragAndDropTutorial.class), Reflection.getOrCreateKotlinClass(ReadingTutorial.class),
                    Reflection.getOrCreateKotlinClass(GapFillTitleTutorial.class)},
                    new KSerializer[]{GapFillTutorial.$serializer.INSTANCE, ListeningTutorial.$serializer.INSTANCE,
                    DragAndDropTutorial.$serializer.INSTANCE, ReadingTutorial.$serializer.INSTANCE,
                    GapFillTitleTutorial.$serializer.INSTANCE});
        }
    }
}
