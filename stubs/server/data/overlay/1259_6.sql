-- Stand-in server overlay on the bundled 1259_6 (manasek, Farsi): run after src/main/db/1259_6.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (244, 5, 'استراحت میان دورها',
   'زائر خسته می‌تواند میان دورها استراحت کند و سپس از همان جا که ایستاده بود ادامه دهد.',
   'استراحت میان دورها',
   'زائر خسته می‌تواند میان دورها استراحت کند و سپس از همان جا که ایستاده بود ادامه دهد.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
