/*
 * Builds one of several values on demand, picking the branch by the integer kind fixed at
 * construction. The values are an attributes container, a logger, the Unit instance, empty
 * collections, serial descriptors for Unit and the JSON element types, or enum serializers for
 * ktor week days and months. invoke takes no arguments, so the kind alone decides the result.
 * Kinds 0, 3, 4, 5, 6, 12 and every value outside 1 to 11 construct a fresh object on each call.
 */
package app.lambda;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.slf4j.LoggerFactory;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import ktor.Attributes;

import serialization.ClassSerialDescriptorBuilder;
import serialization.EnumSerializer;
import serialization.JsonLiteralSerializer;
import serialization.ObjectSerializer;
import serialization.SerialDescriptor;
import serialization.SerialDescriptorImpl;
import serialization.StructureKind;

public final class DescriptorFactory implements Function0 {
    /**
     * Selects the branch taken by invoke; final, so one instance always yields the same kind of
     * value.
     */
    public final int kind;

    public DescriptorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind above 12 or below 0 reaches the default branch and yields the Month enum
        // serializer.
        switch (kind) {
            case 0:
                return new Attributes();
            case 1:
                return LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody");
            case 2:
                return Unit.INSTANCE;
            case 3:
                return new LinkedHashMap();
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayList();
            case 6:
                StructureKind structureKind = StructureKind.OBJECT;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                // Both checks test constants: the name is not blank and the kind is OBJECT, not
                // CLASS, so neither throws here.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (structureKind.equals(StructureKind.CLASS)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                // The element count comes from a builder to which nothing has been added, and the
                // descriptor list is built from an empty array.
                return new SerialDescriptorImpl("kotlin.Unit", structureKind, builder.elementNames.size(), ArraysKt.toList(descriptors), builder);
            case 7:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 8:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 9:
                return JsonLiteralSerializer.descriptor;
            case 10:
                return JsonObject.Companion.serializer().getDescriptor();
            case 11:
                return JsonArray.Companion.serializer().getDescriptor();
            case 12:
                io.ktor.util.date.WeekDay[] values = io.ktor.util.date.WeekDay.values();
                // values() returns an array, never null, so this check always passes.
                Intrinsics.checkNotNullParameter(values, "values");
                return new EnumSerializer("io.ktor.util.date.WeekDay", values);
            default:
                io.ktor.util.date.Month[] values2 = io.ktor.util.date.Month.values();
                Intrinsics.checkNotNullParameter(values2, "values");
                return new EnumSerializer("io.ktor.util.date.Month", values2);
        }
    }

    // Always produces the "kotlin.Unit" descriptor.
    public DescriptorFactory(ObjectSerializer serializer) {
        this.kind = 6;
    }
}
