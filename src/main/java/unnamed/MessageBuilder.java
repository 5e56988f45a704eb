/*
 * A builder for ListMessage, a message with two repeated lists, that shares those lists with
 * messages copy-on-write. Merged lists are reused as they are until this builder has to append to
 * them, and buildPartial wraps them read-only before handing them to the built message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends AbstractMessage implements BuilderContract {
   // Bit 1: items is a private mutable copy; bit 2: otherItems is a private mutable copy.
   public int bitField;
   public List items = Collections.EMPTY_LIST;
   public List otherItems = Collections.EMPTY_LIST;

   @Override
   public final BuiltMessage build() {
      // build throws UninitializedException when the partial message reports that it is not
      // initialized; buildPartial does no such check.
      ListMessage message = this.buildPartial();
      if (!message.isInitialized()) {
         throw new UninitializedException();
      }
      return message;
   }

   @Override
   public final Object clone() {
      // The copy merges a partial build of this builder, which also freezes this builder's lists,
      // so both then share read-only lists and each copies before its next append.
      MessageBuilder copy = new MessageBuilder();
      List empty = Collections.EMPTY_LIST;
      copy.items = empty;
      copy.otherItems = empty;
      copy.mergeFrom(this.buildPartial());
      return copy;
   }

   @Override
   public final AbstractMessage mergeFrom(CodedInput input, ExtensionTable extensions) throws MessageParseException {
      ListMessage unfinished = null;
      ListMessage parsed;
      try {
         try {
            ListMessage.PARSER.getClass();
            parsed = new ListMessage(input, extensions);
         } catch (MessageParseException e) {
            // Keep whatever was read before the failure.
            unfinished = (ListMessage) e.unfinishedMessage;
            throw e;
         }
      } catch (Throwable e) {
         // Only a MessageParseException sets unfinished; other failures are rethrown without
         // merging anything.
         if (unfinished != null) {
            this.mergeFrom(unfinished);
         }
         throw e;
      }
      this.mergeFrom(parsed);
      return this;
   }

   @Override
   public final AbstractMessage mergeFromBytes(MessageBase message) {
      this.mergeFrom((ListMessage) message);
      return this;
   }

   public final ListMessage buildPartial() {
      ListMessage result = new ListMessage(this);
      int flags = this.bitField;
      // Wrapping the list read-only and clearing the bit forces the next appending merge to copy
      // it into a new ArrayList first, so the list handed to the built message never changes
      // afterwards.
      if ((flags & 1) == 1) {
         this.items = Collections.unmodifiableList(this.items);
         flags = this.bitField & -2;
         this.bitField = flags;
      }

      result.items = this.items;
      if ((flags & 2) == 2) {
         this.otherItems = Collections.unmodifiableList(this.otherItems);
         this.bitField &= -3;
      }

      result.otherItems = this.otherItems;
      return result;
   }

   public final void mergeFrom(ListMessage other) {
      if (other == ListMessage.DEFAULT_INSTANCE) {
         return;
      }

      List target;
      if (!other.items.isEmpty()) {
         // Example: merging [a] into empty items takes the other message's list itself and clears
         // bit 1. Merging [b] next copies [a] into an ArrayList, sets bit 1 and appends, giving
         // [a, b].
         if (this.items.isEmpty()) {
            this.items = other.items;
            this.bitField &= -2;
         } else {
            if ((this.bitField & 1) != 1) {
               this.items = new ArrayList(this.items);
               this.bitField |= 1;
            }

            target = this.items;
            target.addAll(other.items);
         }
      }

      if (!other.otherItems.isEmpty()) {
         if (this.otherItems.isEmpty()) {
            this.otherItems = other.otherItems;
            this.bitField &= -3;
         } else {
            if ((this.bitField & 2) != 2) {
               this.otherItems = new ArrayList(this.otherItems);
               this.bitField |= 2;
            }

            target = this.otherItems;
            target.addAll(other.otherItems);
         }
      }

      // Unknown fields accumulate, with other's concatenated after this builder's.
      this.unknownFields = this.unknownFields.concat(other.unknownFields);
   }
}
