-- Stand-in server overlay on the bundled 1359 (fatwa, English): run after src/main/db/1359.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (144, 5, 'Night prayer',
   'The night prayer may be said from after the evening prayer until dawn.',
   'night prayer',
   'the night prayer may be said from after the evening prayer until dawn.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
