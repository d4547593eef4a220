/*
 * Turns a list of two stored byte arrays, attendee JSON first and answers JSON second, into a
 * PelvaliaState that it hands to the AttendeeSyncService. The answers map and both ObjectRef
 * holders come from the caller, so what emit writes into them is still there after it returns.
 * Answers are merged in order: the stored answers first, then the attendee's custom answers keyed
 * by their position, which replace stored entries with the same key. The attendee's email is also
 * written into the config store for the project context.
 */
package app.pelvalia;

import app.install.ProjectContext;
import app.utils.CallResult;

import kotlinx.serialization.SerializationException;

import com.allevan.pelvalia.localstorage.PelvaliaState;
import com.allevan.pelvalia.services.attendee.Attendee;
import com.allevan.pelvalia.services.attendee.VirtualAccessCard;

import config.ConfigStore;

import injection.ParametersHolder;

import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Ref.ObjectRef;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.FlowCollector;

import logs.Logger2;

import serialization.codec.Codec;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Merges stored answers and attendee JSON into the shared map and refs. It then dispatches a
 * PelvaliaState even when parsing fails, using whatever was set before the failure.
 */
public final class PelvaliaStateCollector<T> implements FlowCollector {

    /**
     * Set from the attendee's postalCode, not from an id field, and keeps its earlier value if
     * parsing fails before that step.
     */
    public final ObjectRef<String> attendeeId;
    /**
     * Replaced with the ids of the attendee's virtual access cards, and keeps its earlier list if
     * any earlier step fails.
     */
    public final ObjectRef<List<String>> virtualAccessCards;
    public final Map<String, String> answers;
    public final ProjectContext preferences;
    public final AttendeeSyncService stateSink;

    public PelvaliaStateCollector(
            final AttendeeSyncService stateSink,
            final LinkedHashMap answers,
            final ObjectRef attendeeId,
            final ProjectContext preferences,
            final ObjectRef virtualAccessCards
    ) {
        this.stateSink = stateSink;
        this.answers = answers;
        this.attendeeId = attendeeId;
        this.preferences = preferences;
        this.virtualAccessCards = virtualAccessCards;
    }

    @Override
    public final Object emit(final Object objectList, final Continuation continuation) {
        // Needs at least two entries. These reads sit outside the try block, so a shorter list or
        // a wrong element type throws out of emit and no state is dispatched.
        final List<byte[]> byteArrayList = (List<byte[]>) objectList;
        final byte[] attendeeBytes = byteArrayList.get(0);
        final byte[] answersBytes = byteArrayList.get(1);
        try {
            // Decoded as a String-to-String map and merged before the attendee is parsed. If it
            // fails, every later step in the try is skipped and the ObjectRefs keep their earlier
            // values.
            this.answers.putAll(
                (Map) this.stateSink.json.decodeFromString(
                    kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE),
                    ul.m_2.L(answersBytes)
                )
            );

            final Codec.DefaultCompanion companionCodec = Codec.Companion;
            final String attendeeJson = ul.m_2.L(attendeeBytes);
            // Attendee decoding uses a Json looked up from the scope, not the stateSink's json
            // that decodes the answers.
            final Json pelvaliaAttendeeCodec = (Json) CallResult.unwrap(CoroutineUtils.scope().get(Reflection.a(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));

            final Attendee pelvaliaAttendee;
            try {
                pelvaliaAttendee = (Attendee) pelvaliaAttendeeCodec.decodeFromString(
                        CoroutineUtils.serializer(pelvaliaAttendeeCodec.getSerializersModule(), Reflection.e(Attendee.class)),
                        attendeeJson
                );
            } catch (final SerializationException e) {
                // Rethrows after logging, so the outer catch logs the error a second time and
                // skips every later update.
                Logger2.log(CoroutineUtils.scope().logger(), "String decoding of " + companionCodec.getClass() + " went wrong: " + e.getMessage(), null, new Object[0], 6);
                throw e;
            }

            final String postalCode = pelvaliaAttendee.postalCode;
            // A null postalCode, or one for which ul.m_2.O returns true, leaves attendeeId null;
            // otherwise the postalCode itself is stored.
            this.attendeeId.element = postalCode == null || ul.m_2.O(postalCode) ? null : postalCode;
            // The counter advances for skipped answers too. For custom answers ["a", null, "c"],
            // the keys written are "0" and "2".
            int questionNumber = 0;
            for (final Object item : (Iterable) pelvaliaAttendee.customAnswers) {
                if (!(questionNumber < 0)) {
                    final String answer = (String) item;
                    if (answer != null && !ul.m_2.O(answer)) {
                        // Replaces any stored answer under the same key, so the attendee's data
                        // wins over the stored map.
                        this.answers.put(String.valueOf(questionNumber), answer);
                    }
                    questionNumber++;
                } else {
                    // Index overflow guard.
                    am.c_2.T();
                    throw null;
                }
            }

            // Stores the email under key 1 before the card list is built, so a failure while
            // reading cards still leaves the email saved.
            ConfigStore.storeFor(this.preferences).put(1, pelvaliaAttendee.email);

            final Iterable<VirtualAccessCard> iterableCards = (Iterable) pelvaliaAttendee.virtualAccessCards;
            final ArrayList<String> strList = new ArrayList<>(ui.o_2.W(iterableCards, 10));
            for (final VirtualAccessCard card : iterableCards) {
                strList.add(card.id);
            }
            // Replaces the whole previous list instead of merging with it.
            this.virtualAccessCards.element = strList;
        } catch (final Exception e) {
            // A failed step skips only the steps after it. For example, a bad card list keeps the
            // new attendeeId and answers but leaves the old card list in place.
            Logger2.log(CoroutineUtils.scope().logger(), "Failed to parse pelvalia data.", e, new Object[0], 2);
        }
        final String str = this.attendeeId.element;
        List<String> list = this.virtualAccessCards.element;
        Map<String, String> map = this.answers;
        // The flag is true whether or not parsing succeeded.
        boolean z = true;

        // Passes the caller's own answers map object as the state's map.
        this.stateSink.dispatchState(new PelvaliaState(map, new com.allevan.pelvalia.localstorage.Attendee(str), list, z));
        return Unit.INSTANCE;
    }
}
