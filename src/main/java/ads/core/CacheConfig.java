/*
 * Immutable cache settings built through the nested Builder. The constructor copies each Builder
 * field except maxFileSize, which is always 104857600 bytes (100 × 1024 × 1024, 100 MiB).
 */
package ads.core;

public final class CacheConfig {
   public final long maxFileSize;
   public final long maxSpaceBytes;
   public final long minSpaceBytes;
   public final boolean cacheEnabled;
   public final boolean encrypted;

   public CacheConfig(CacheConfig.Builder builder) {
      this.maxSpaceBytes = builder.maxSpaceBytes;
      this.minSpaceBytes = builder.minSpaceBytes;
      this.cacheEnabled = builder.cacheEnabled;
      this.encrypted = builder.encrypted;
      this.maxFileSize = 104857600L;
   }

   public static class Builder {
      public boolean cacheEnabled;
      public boolean encrypted;
      /**
       * Defaults: minSpaceBytes is 51 MiB (51 × 1048576) and maxSpaceBytes is 50 MiB; both boolean
       * flags start false.
       */
      public long minSpaceBytes = 53477376L;
      public long maxSpaceBytes = 52428800L;

      public CacheConfig build() {
         return new CacheConfig(this);
      }
   }
}
