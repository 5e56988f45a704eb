package unnamed;

/** Processes emoji against the metadata repo, which stays null until it is loaded. */
public class EmojiProcessor {
    public volatile MetadataRepo metadataRepo;

    public EmojiProcessor(MetadataRepo metadataRepo) {
        this.metadataRepo = metadataRepo;
    }
}
