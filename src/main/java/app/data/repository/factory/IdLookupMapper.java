/*
 * Maps a zodiac sign index to a Single holding that sign's signEnKey, looked up through the
 * CharacteristicRepository's zodiacUtils. It accepts the same kind of Integer index that
 * BirthDateMapper emits.
 */
package app.data.repository.factory;

import kotlin.jvm.internal.Intrinsics;

public final class IdLookupMapper implements io.reactivex.functions.Function {
    public final CharacteristicRepository repository;

    public IdLookupMapper(CharacteristicRepository characteristicRepository) {
        this.repository = characteristicRepository;
    }

    @Override
    public final Object apply(Object obj) {
        CharacteristicRepository characteristicRepository = this.repository;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(characteristicRepository, "this$0");
        Intrinsics.checkNotNullParameter(num, "it");
        return io.reactivex.Single.just(characteristicRepository.zodiacUtils.getSignByIndex(num).signEnKey);
    }
}
